#!/usr/bin/env bash
# Compiles the app's and its libraries' resources with aapt: R.java for every package, and the
# resource APK that Robolectric loads.
set -eu
shopt -s nullglob
app=$1; aars=$2; out=$3
res=(-S "$app/../src/main/res")
pkgs=()
for d in "$aars"/*/; do
  n=$(basename "$d"); [ -d "$app/target/aar-res/$n/res" ] && res+=(-S "$app/target/aar-res/$n/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# Qualtrics is not served as an AAR; its R (ids container, right_icon, title) comes from the app's ids.
pkgs+=(com.qualtrics)
mkdir -p "$out/generated-sources/r" "$out/res-apk"
pkgs+=(com.qualtrics)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$app/../src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --extra-packages "$extra" \
  -F "$out/res-apk/resources.ap_"
