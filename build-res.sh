#!/usr/bin/env bash
# Links the app's resources with those of the AndroidX AARs and makes R, using Debian's aapt.
# Run by Maven (antrun, generate-sources) after maven-dependency-plugin has copied the AARs
# to target/aar.
set -euo pipefail
cd "$(dirname "$0")"
out=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar-x" "$out/generated-sources/r"
mkdir -p "$out/aar-x" "$out/classes" "$out/generated-sources/r"

aar_res=()
for aar in "$out"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar-x/$name"
    unzip -q -o "$aar" -d "$dir"
    # Maven puts no AAR on a class path: its classes go into target/classes.
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ]; then
        # aapt 1 refuses the short form <id name="x"/>.
        find "$dir/res" -path '*/values*/*.xml' \
            -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
        aar_res+=(-S "$dir/res")
    fi
done

packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out"/aar-x/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${aar_res[@]}" -A src/main/assets \
    -I "$framework" -J "$out/generated-sources/r" --extra-packages "$packages" \
    -F "$out/resources.ap_"

# Robolectric finds the linked resources and the manifest through this file.
cp src/main/AndroidManifest.xml "$out/AndroidManifest.xml"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/$out/AndroidManifest.xml
android_custom_package=com.valvirix.tosenew
PROPS
