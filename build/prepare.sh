#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): unpacks the AARs' classes onto the class path, links all resources
# with Debian's aapt (v1, against the API 29 framework-res.apk) into target/resources.ap_, makes R for the app and
# for each library package, lays out the sources to compile (all of src/main/java, plus
# stubs/android) and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/res $T/generated-sources/r $T/generated-sources/app
[ -f $T/api29-attrs.txt ] || aapt dump resources $FW | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's|android:attr/||' | sort -u > $T/api29-attrs.txt

# 1. AARs: classes (and libs/*.jar) into target/classes, test-only ones into target/test-classes; res fixed for aapt.
libres=()
for aar in $T/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  dest=$T/test-classes; [ -f "$T/aars/main/$name.aar" ] && dest=$T/classes
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" "$T/res/$name"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $dest -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $dest -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$dir/res" ] && [ "$dest" = "$T/classes" ]; then python3 build/fix-res.py "$dir/res" "$T/res/$name" $T/api29-attrs.txt; fi
    touch "$dir/.done"
  fi
  [ -d "$T/res/$name" ] && libres+=(-S "$T/res/$name")
done

# 2. Resources: app first (it wins), then the libraries as overlays.
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_ >$T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }
R=$T/generated-sources/r/com/talroren/doctor/R.java
mkdir -p "$(dirname $R)"; [ -f $T/generated-sources/r/R.java ] && mv $T/generated-sources/r/R.java $R
sed -i 's/public static final class/public static class/' $R
# Library R classes extend the app's, whose static fields they reach through the superclass.
inner=$(grep -oE 'public static class [a-z_]+' $R | awk '{print $4}')
for d in $T/aar/*/; do
  [ -d "$d/res" ] || continue
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != com.talroren.doctor ] || continue
  out=$T/generated-sources/r/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  { echo "package $pkg;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends com.talroren.doctor.R.$c {}"; done; echo "}"; } > "$out"
done

# 3. Sources to compile.
rm -rf $T/generated-sources/app; mkdir -p $T/generated-sources/app
( cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./|src/main/java/|' ) |
  while read -r f; do rel=${f#src/main/java/}; mkdir -p "$T/generated-sources/app/$(dirname "$rel")"; ln "$f" "$T/generated-sources/app/$rel"; done
if [ -d stubs/android ]; then
  ( cd stubs/android && find . -type f \( -name '*.kt' -o -name '*.java' \) ) | while read -r f; do
    mkdir -p "$T/generated-sources/app/$(dirname "$f")"; ln "stubs/android/$f" "$T/generated-sources/app/$f"; done
fi

# 4. Robolectric reads the manifest and the linked resources from here.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.talroren.doctor
PROPS
