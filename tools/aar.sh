#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/files, joins their classes.jar files into
# target/aar/aar-classes.jar, and runs Debian's aapt once over the app's and the libraries'
# resources: R.java for every package, the resource package and Robolectric's test_config.
set -e
target=$1
base=$(cd "$target/.." && pwd)
aar=$target/aar
gen=$target/generated-sources/r
rm -rf "$aar/unpacked" "$aar/classes" "$gen"
mkdir -p "$aar/unpacked" "$aar/classes" "$gen" "$aar/test-config/com/android/tools"
res=(); pkgs=()
for f in "$aar"/files/*.aar; do
    d=$aar/unpacked/$(basename "$f" .aar)
    unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$aar/classes"
    if [ -d "$d/res" ]; then
        # aapt rejects <id name="x"/>, as the lifecycle and savedstate AARs write ids.
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf "$aar/classes/META-INF"
(cd "$aar/classes" && jar cf ../aar-classes.jar .)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res[@]}" --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$aar/resources.ap_"
cat > "$aar/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$aar/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.quavatro.scrsskapp
PROPS
