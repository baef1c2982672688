#!/bin/bash
# Unpacks the AARs that Maven copied (classes onto the class path, res/ to aapt) and makes R and resources.ap_.
set -e
t=target
res=()
for kind in main test; do
  out=$t/classes; [ $kind = test ] && out=$t/test-classes
  mkdir -p $out
  for a in $t/aars/$kind/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
    [ $kind = main ] && [ -d "$d/res" ] && res+=(-S "$d/res")
  done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.transition
