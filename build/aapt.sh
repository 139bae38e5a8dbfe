#!/usr/bin/env bash
# Brings the AARs that Maven copied under $1 into the build: the classes of
# each classes.jar into target/classes, where javac and the tests find them, and the res/ folders
# with the app's own into one aapt run. That run writes R for the app's package and for each
# library package, and the resource package that Robolectric loads in its binary mode through
# com/android/tools/test_config.properties.
set -euo pipefail
aars=$(cd "$1" && pwd)
target=$(cd "$2" && pwd)
top=$(cd "$(dirname "$0")/.." && pwd)
app=com.dalrelix.advanced.free.music.player
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

while IFS= read -r aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar")
    fi
done < <(find "$aars" -name '*.aar')

while IFS= read -r jar; do
    (cd "$target/classes" && unzip -qqo "$jar" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ])
done < <(find "$aars" \( -name classes.jar -o -path '*/libs/*.jar' \) | sort)

res=(-S "$top/src/main/res")
packages=()
while IFS= read -r manifest; do
    dir=$(dirname "$manifest")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
    fi
done < <(find "$aars" -name AndroidManifest.xml | sort)

# Assets: the project's own, if any, and the fonts that the code loads, copied from Debian's
# fonts-roboto-unhinted and fonts-materialdesignicons-webfont rather than kept in the repository.
rm -rf "$target/assets" && mkdir -p "$target/assets/fonts"
[ -d "$top/src/main/assets" ] && cp -R "$top/src/main/assets/." "$target/assets/"
cp /usr/share/fonts/truetype/roboto/unhinted/RobotoTTF/Roboto-Regular.ttf \
    /usr/share/fonts/truetype/roboto/unhinted/RobotoTTF/Roboto-Bold.ttf \
    /usr/share/fonts/truetype/materialdesignicons-webfont/materialdesignicons-webfont.ttf \
    "$target/assets/fonts/"
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$top/src/main/AndroidManifest.xml" "${res[@]}" -A "$target/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=$app
PROPS
