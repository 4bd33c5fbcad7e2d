#!/bin/sh
# Unpacks each AAR (target/aar-files) into target/aar/<name> and its classes into target/classes
# (the test AARs Robolectric needs into target/aar-test/classes),
# then makes R.java for the app and for each library package whose R.txt is not empty, and the
# resource apk that Robolectric reads (target/resources.ap_). Run by the build (pom.xml).
set -e
cd "$(dirname "$0")"
S=""
P=""
for f in target/aar-files/*.aar; do
  d=target/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    python3 -m zipfile -e "$f" "$d"
    python3 -m zipfile -e "$d/classes.jar" target/classes
  fi
  [ -d "$d/res" ] && S="$S -S $d/res"
  if [ -s "$d/R.txt" ]; then
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
for f in target/aar-test/*.aar; do
  d=target/aar-test/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    python3 -m zipfile -e "$f" "$d"
    python3 -m zipfile -e "$d/classes.jar" target/aar-test/classes
  fi
done
mkdir -p target/generated-sources/r
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $S --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "${P#:}"
