#!/bin/bash
# Unpacks the AARs that Maven copied (their classes into the class output folders), then
# generates R for the app and for every AAR with Debian's aapt, and the resource apk that
# Robolectric reads. Arguments: the build folder, framework-res.apk.
set -e
target="$1"; framework="$2"; base="$(cd "$(dirname "$0")/.." && pwd)"
unpack() { # aar files, their folder, the class folder
  for f in "$1"/*.aar; do
    d="$2/$(basename "$f" .aar)"
    [ -d "$d" ] || python3 -m zipfile -e "$f" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && python3 -m zipfile -e "$j" "$3"
    done
  done
  rm -rf "$3/META-INF"
}
unpack "$target/aar-files" "$target/aars" "$target/classes"
unpack "$target/test-aar-files" "$target/test-aars" "$target/test-classes"
args=(); packages=()
for f in "$target"/aar-files/*.aar; do
  aar="$target/aars/$(basename "$f" .aar)"
  [ -d "$aar/res" ] && args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/app.apk"
