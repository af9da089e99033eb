#!/usr/bin/env bash
# Makes the resources with Debian's aapt2: compiles the app's res/ and each AAR's res/ (unpacked by
# android-libs), links them against the framework into <target>/resources.ap_, writes R for the app
# and for each AAR's package into <target>/generated-sources/r, and writes Robolectric's
# test_config.properties so that it finds them. Ids named in ../src/main/res-stable-ids.txt keep the
# numbers that the code writes (RushBuyFragment's @OnClick lists five of them as literals).
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$root/android-libs/target/aar
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aapt" "$target/generated-sources/r" "$target/classes/com/android/tools"

rm -f "$target/aapt/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$target/aapt/app.zip"

libs=()
packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    zip="$target/aapt/lib-$name.zip"
    [ -f "$zip" ] && [ "$zip" -nt "$dir" ] || aapt2 compile --dir "$dir/res" -o "$zip"
    libs+=(-R "$zip")
  fi
done

rm -rf "$target/generated-sources/r"
aapt2 link -o "$target/resources.ap_" -I "$framework" \
  --manifest "$root/src/main/AndroidManifest.xml" --java "$target/generated-sources/r" \
  --auto-add-overlay --stable-ids "$root/src/main/res-stable-ids.txt" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" "${libs[@]}" "$target/aapt/app.zip"

cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.pelvedex.waimai
PROPS
