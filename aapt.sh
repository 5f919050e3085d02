#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the aars' classes on the class paths, makes R with
# Debian's aapt from the app's and the aars' resources, and tells Robolectric where they are.
# Argument: the framework-res.apk to compile against.
set -euo pipefail
framework=$1
out=target
mkdir -p $out/aar $out/classes $out/test-classes/com/android/tools $out/generated-sources/r

# Unpacks each aar of a class path file, and its classes.jar into the given folder.
unpack() {
    tr ':' '\n' < "$1" | while read -r aar || [ -n "$aar" ]; do
        [ -n "$aar" ] || continue
        dir=$out/aar/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            unzip -qo "$aar" -d "$dir"
            [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
        fi
        echo "$dir"
    done
}

main=$(unpack $out/aars-main.txt $out/classes)
tr ':' '\n' < $out/aars-test.txt | grep -vxFf <(tr ':' '\n' < $out/aars-main.txt) > $out/aars-test-only.txt || true
unpack $out/aars-test-only.txt $out/test-classes > /dev/null

res=() packages=()
for dir in $main; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" -J $out/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $out/resources.apk

cat > $out/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.apk
android_custom_package=com.elsalin.wordcardjp
EOF
