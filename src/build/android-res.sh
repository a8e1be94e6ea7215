#!/bin/bash
# android-res.sh <basedir> <build-dir>: unpacks the AARs onto the class paths and makes R with aapt
set -euo pipefail
BASE=$1; OUT=$2
AAR=$OUT/aar; GEN=$OUT/generated-sources/r; CLS=$OUT/classes
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$GEN" "$CLS"
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
res_args=(-S "$BASE/src/main/res")
pkgs=()
for f in "$AAR"/*.aar; do
  d=${f%.aar}
  rm -rf "$d"; mkdir -p "$d"
  x "$f" "$d"
  [ -f "$d/classes.jar" ] && x "$d/classes.jar" "$CLS"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$CLS"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
rm -rf "$CLS/META-INF"
TCLS=$OUT/test-classes; mkdir -p "$TCLS"
for f in "$OUT"/test-aar/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"
  x "$f" "$d"
  [ -f "$d/classes.jar" ] && x "$d/classes.jar" "$TCLS"
done
rm -rf "$TCLS/META-INF"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -A "$BASE/src/main/assets" \
  -I "$FRAMEWORK" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
