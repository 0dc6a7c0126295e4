#!/usr/bin/env bash
# Turns the AARs (target/aar-files, copied there by maven-dependency-plugin) into what javac and
# Robolectric need: their classes in target/classes, R classes and resources.ap_ from aapt,
# and Robolectric's test_config.properties.
# Usage: build/prepare.sh <build-dir> <maven-local-repository>
set -euo pipefail
T=$1
REPO=$2
BASE=$(cd "$(dirname "$0")/.." && pwd)
AAR=$T/aar
RES=$T/aar-res
GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN"

rm -rf "$AAR" && mkdir -p "$AAR"
for f in "$T"/aar-files/*.aar; do unzip -qo "$f" -d "$AAR/$(basename "$f" .aar)"; done

# jiecaovideoplayer and picasso still name android.support classes: point them at androidx.
JARJAR=$REPO/org/pantsbuild/jarjar/1.7.2/jarjar-1.7.2.jar
for a in asm asm-commons asm-tree asm-analysis; do JARJAR=$JARJAR:$REPO/org/ow2/asm/$a/7.0/$a-7.0.jar; done
cat > "$T/jarjar-rules.txt" <<'EOF'
rule android.support.v7.app.** androidx.appcompat.app.@1
rule android.support.v7.view.** androidx.appcompat.view.@1
rule android.support.media.** androidx.exifinterface.media.@1
EOF
for lib in jiecaovideoplayer picasso; do
  mv "$AAR/$lib/classes.jar" "$AAR/$lib/classes.orig.jar"
  java -cp "$JARJAR" org.pantsbuild.jarjar.Main process "$T/jarjar-rules.txt" \
    "$AAR/$lib/classes.orig.jar" "$AAR/$lib/classes.jar"
done

# Library classes join the compile and test class path through target/classes.
for d in "$AAR"/*/; do
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$T/classes"
done
rm -rf "$T/classes/META-INF"

# aapt v1 needs four rewrites of the libraries' resources.
rm -rf "$RES" && mkdir -p "$RES"
resargs=()
packages=()
for d in "$AAR"/*/; do
  name=$(basename "$d")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$RES/$name"
  find "$RES/$name" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr [^>]*)format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' \
    -e 's#(<attr name="android:[^"]*")\s*format="[^"]*"#\1#g' \
    -e 's#<attr name="android:lStar"\s*/>##g' {} +
  find "$RES/$name" -path '*/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
  resargs+=(-S "$RES/$name")
done
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd: -)

rm -rf "$GEN" && mkdir -p "$GEN"
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m -J "$GEN" -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" \
  "${resargs[@]}" "${assets[@]}" --auto-add-overlay --extra-packages "$extra" \
  -I "$FRAMEWORK" -F "$T/resources.ap_"

# androidx.core reads ColorStateListItem_android_lStar, which aapt can't make from API 29.
grep -rl 'ColorStateListItem_lStar = ' "$GEN" | while read -r f; do
  sed -i -E 's#^(\s*public static (final )?int ColorStateListItem_lStar = ([0-9]+);)#\1\n    public static int ColorStateListItem_android_lStar = \3;#' "$f"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.torlelor.alsharq
EOF
