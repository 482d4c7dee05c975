#!/bin/bash
# Generates R.java (app package + every AAR package that has resources) and the
# resource APK that Robolectric loads (binary resources mode).
# Runs from Maven (antrun, generate-sources) with the project dir as cwd.
set -euo pipefail
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target
GEN=$T/generated-sources/r
rm -rf "$GEN" && mkdir -p "$GEN"
res_args=()
pkgs=()
for d in "$T"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
# com.module: the in-house module's R, read by app/dialog and five bindings, gets the same resources
pkgs+=(com.module)
extra=$(IFS=:; echo "${pkgs[*]}")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"
