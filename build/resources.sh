#!/usr/bin/env bash
# Build step: puts the AARs' classes on the class path and makes R and the resource apk with aapt.
# Arguments: the build folder, framework-res.apk, the packages that get R beside the manifest's.
set -euo pipefail
out=$1 framework=$2 packages=$3
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/test-classes" "$out/aar/res" "$out/generated-sources/r"
res=()
for aar in "$out"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dest=$out/test-classes
  [ -e "$out/aar/main/$name.aar" ] && dest=$out/classes
  dir=$out/aar/res/$name
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d "$dest" 2>/dev/null || true
  done
  if [ "$dest" = "$out/classes" ] && [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    pkg=$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
    packages=$packages:$pkg
  fi
done
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${res[@]}" -A "$root/src/main/assets" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$packages"
