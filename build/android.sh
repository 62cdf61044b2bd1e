#!/usr/bin/env bash
# Unpacks the AARs Maven copied and runs Debian's aapt over the app's and the AARs' resources.
#   android.sh main <target> <framework-res.apk>: classes into target/classes, R.java and resources.ap_
#   android.sh test <target> <framework-res.apk>: test-only AAR classes into target/test-classes
set -euo pipefail
mode=$1; target=$2; framework=$3
root=$(cd "$(dirname "$0")/.." && pwd)
unpack() { # $1 = aar, $2 = folder, $3 = classes folder
  mkdir -p "$2" "$3"
  unzip -q -o "$1" -d "$2"
  for jar in "$2"/classes.jar "$2"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$3" -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  return 0
}
if [ "$mode" = test ]; then
  for aar in "$target"/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    [ -f "$target/aars/main/$name.aar" ] && continue
    unpack "$aar" "$target/aars/unpacked-test/$name" "$target/test-classes"
  done
  exit 0
fi
res=(-S "$root/src/main/res")
packages=(la.dahuo.app.android.xiaojia.xianjinniu.library la.dahuo.app.android.xiaojia.xianjinniu.widget)
for aar in $(ls "$target"/aars/main/*.aar | sort); do
  name=$(basename "$aar" .aar)
  dir="$target/aars/unpacked/$name"
  unpack "$aar" "$dir" "$target/classes"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
mkdir -p "$target/generated-sources/r" "$target/android"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -A "$root/src/main/assets" \
  "${res[@]}" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/android/resources.ap_"
