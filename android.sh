#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aar/{main,test}: unpacks their
# classes (test-only ones into target/test-classes), compiles the resources with aapt into
# target/app.ap_ and the R classes, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD
app=com.renrolix.august.independenceday.photo_editor
res=(-S src/main/res) packages=()
mkdir -p target/aar/unpacked target/classes target/test-classes target/generated-sources/r target/test-config/com/android/tools
for aar in target/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    out=target/aar/unpacked/$name
    rm -rf "$out" && unzip -qo "$aar" -d "$out"
    classes=target/test-classes
    [ -f "target/aar/main/$name.aar" ] && classes=target/classes
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ -f "target/aar/main/$name.aar" ] || continue
    if [ -d "$out/res" ]; then
        # aapt rejects <id name="x"/> in values files.
        find "$out/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$out/res")
    fi
    if [ -s "$out/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/generated-sources/r -F target/app.ap_
cat > target/test-config/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/app.ap_
android_custom_package=$app
EOF
