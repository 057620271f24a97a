#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks each AAR's classes.jar and libs/*.jar into the
# given classes folder. With "r" it also makes R with Debian's aapt for the app and each AAR that
# has resources, and packs the resources (target/resources.ap_) for Robolectric.
# usage: build/aar.sh <folder of .aar files> <classes folder> [r]
set -euo pipefail
aars=$1 classes=$2 target=target
work=$target/aar-unpacked
mkdir -p "$classes" "$work"
res_args=() packages=()
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  dir=$work/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes" -x 'META-INF/*'; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's aapt rejects <id name=".."/> in values
    grep -rl '<id ' "$dir/res" | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
[ "${3:-}" = r ] || exit 0

gen=$target/aapt-gen out=$target/generated-sources/r
rm -rf "$gen" "$out" && mkdir -p "$gen" "$out"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages "$extra"} \
  -J "$gen" -F "$target/resources.ap_"
# only R: the first commit has its own Manifest class
(cd "$gen" && find . -name R.java -exec cp --parents {} "../../$out" \;)
