#!/usr/bin/env bash
# Unpacks the AARs (arguments) into target/classes and makes every R with aapt.
set -euo pipefail
if [ target/app.apk -nt pom.xml ] && [ target/app.apk -nt src/main/AndroidManifest.xml ] \
    && [ -z "$(find src/main/res -newer target/app.apk)" ]; then exit 0; fi
rm -rf target/aar target/r target/classes target/test-classes
mkdir -p target/aar target/r target/classes
res=(); pkgs=top.lorrenia.model_ui:top.lorrenia.model_multui
for a in "$@"; do
  d=target/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d target/classes -x 'META-INF/*'; fi
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' \
      -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.apk
javac -nowarn -d target/classes $(find target/r -name R.java)
