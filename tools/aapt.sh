#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/{main,test}, makes their res/ readable by Debian's aapt v1,
# and runs aapt over the app's and the libraries' resources: R.java for every package, and resources.ap_.
set -euo pipefail
base=$1; target=$2
out=$target/generated-sources/r; mkdir -p "$out" "$target/android"
for kind in main test; do
  for aar in "$target/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}; [ -d "$dir" ] && continue
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    [ -d "$dir/res" ] || continue
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"[[:space:]]*/>#<attr name="\1"/>#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  done
done
res=(-S "$base/src/main/res"); pkgs=com.obsatro.online.sdk.map:com.obsatro.online.sdk.map.ui:com.example.ekycsdkdemo
# libraries that others depend on come last: the first directory given wins
for dir in $(ls -d "$target"/aar/main/*/ | sort -t/ -k1 | grep -v -e /appcompat/ -e /core/ ) "$target/aar/main/appcompat/" "$target/aar/main/core/"; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=:$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" --extra-packages "$pkgs" \
  -F "$target/android/resources.ap_"
