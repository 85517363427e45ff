#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/dependency,
# puts their classes on the class path, links every resource with aapt into R.java and
# target/resources.ap_, and tells Robolectric where the manifest and resources are.
set -e
t=$(pwd)/target
res= pkgs=
for aar in "$t"/dependency/*/*.aar; do
  d=$t/aar/$(basename "$aar" .aar) out=$t/classes
  case $aar in */test/*) out=$t/test-classes ;; esac
  mkdir -p "$d" "$out"
  (cd "$d" && jar xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$out" && jar xf "$j"); fi
  done
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"; fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "${pkgs#:}" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$(pwd)/src/main/AndroidManifest.xml" "$t/resources.ap_" national.communication.musicplayer.MaxMusicPlayer \
  > "$t/test-classes/com/android/tools/test_config.properties"
