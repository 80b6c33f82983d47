#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): unpacks the AARs that Maven copied to target/aar, puts
# their classes on the class path (target/classes, or target/test-classes for the test ones) and
# makes R for the app and each library with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/target"
res=() pkgs=()
for aar in aar/main/*.aar aar/test/*.aar; do
  dir=aar/x/$(basename "$aar" .aar)
  out=classes; [[ $aar == aar/test/* ]] && out=test-classes
  rm -rf "$dir" && mkdir -p "$dir" "$out" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [[ $aar == aar/main/* ]] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_
