#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack the AARs that pom.xml lists (main ones into target/classes,
# test ones into target/test-classes), then make R and resources.ap_ with aapt from src/main/res and theirs.
set -e
cd target
main=" $(tr ':' ' ' < aars-main.txt) "
res=() pkgs=() n=0
for aar in $(tr ':' ' ' < aars-all.txt); do
  out=test-classes; [[ $main == *" $aar "* ]] && out=classes
  dir=aar/$((n++)); rm -rf "$dir"; mkdir -p "$dir" "$out"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
  [ $out = classes ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -A ../src/main/assets -J generated-sources/r -F resources.ap_
