#!/bin/bash
# Puts the classes of every AAR on the class path (target/classes, target/test-classes) and compiles the app's
# resources with theirs through Debian's aapt: R classes for the app and each library package, and the resource
# apk that Robolectric's binary resources read (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/test-aar-classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # aar, classes dir
  local d="$T/aars/$(basename "$1" .aar)"
  [ -d "$d" ] || unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  rm -rf "$2/META-INF"
  echo "$d"
}

RES=() PKGS=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  d=$(unpack "$aar" "$T/classes")
  case "$aar" in */androidx/*|*/com/google/android/material/*) ;; *) continue ;; esac
  [ -d "$d/res" ] || continue
  # aapt 1 refuses <id name="x"/> in values
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  RES+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in $(tr ':' ' ' < "$T/test-aars.txt"); do
  grep -q "$aar" "$T/aars.txt" && continue
  unpack "$aar" "$T/test-aar-classes" > /dev/null
done

aapt package -f -m --auto-add-overlay -I "$FRAMEWORK" -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -A src/main/assets -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -F "$T/picsoframe.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/picsoframe.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.example.picsoframe
PROPS
