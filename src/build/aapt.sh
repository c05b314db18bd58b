#!/usr/bin/env bash
# Android resources without the SDK: Debian's aapt2 (package aapt, 10.0.0) links src/main/res with
# the res/ of every AAR that Maven copied to target/aar-files into one resource apk for Robolectric,
# keeps the ids of the hand-written R.java, and writes + compiles an R class for every library package.
# Also unzips each AAR's classes.jar and libs/*.jar into target/classes (compile + test class path).
# Usage (from the project dir, by maven-antrun-plugin): aapt.sh <framework: android-all jar or apk>
set -euo pipefail
FW=$1
APP_PKG=com.galvitor.android
R_JAVA=src/main/java/${APP_PKG//.//}/R.java
T=target
rm -rf $T/aapt $T/aars && mkdir -p $T/aapt/flat $T/aapt/gen $T/classes

# 1. unzip each AAR; classes to target/classes; note its package and compile its res
PKGS=() ; FLATS=()
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$T/aars/$n
  mkdir -p "$d"
  unzip -q -o "$f" -d "$d" 'AndroidManifest.xml' 'classes.jar' 'libs/*' 'res/*' 2>/dev/null || [ $? = 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? = 11 ]; fi
  done
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
  if [ -d "$d/res" ]; then
    # aapt2 10 predates <macro> (Material >= 1.7): inline every @macro/x of the AAR, drop the definitions
    if grep -rqs '<macro ' "$d/res"; then
      find "$d/res" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
        BEGIN { for my $f (glob($ARGV[0] =~ s{/res/.*}{/res}r . "/values*/*.xml")) {
          local $/; open my $h, "<", $f or next; my $x = <$h>;
          while ($x =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g) { $m{$1} = $2 } } }
        s/\s*<macro name="[^"]+">[^<]*<\/macro>//g; s/\@macro\/([\w.]+)/$m{$1}/g'
    fi
    # aapt2 10 crashes looking up a framework drawable in the API 34 table (core-splashscreen's default icon, androidx.media's
    # notification cancel icon): those references point at the framework's app icon, which it has as a mipmap
    grep -rlsZ '@android:drawable/' "$d/res" | xargs -0r perl -pi -e 's|\@android:drawable/\w+|\@android:mipmap/sym_def_app_icon|g' || true
    aapt2 compile --dir "$d/res" -o $T/aapt/flat/$n.zip
    FLATS+=(-R $T/aapt/flat/$n.zip)
  fi
done
aapt2 compile --dir src/main/res -o $T/aapt/flat/app.zip

# 2. ids to keep: every "static int NAME = <decimal or 0x id>;" of R.java (styleable is no resource type)
awk -v pkg=$APP_PKG '
  /class [a-z_]+ *\{/ { match($0, /class [a-z_]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
  type != "styleable" && /static +(final +)?int +[A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/ {
    match($0, /int +[A-Za-z0-9_]+/); name = substr($0, RSTART + 4, RLENGTH - 4); gsub(/ /, "", name)
    match($0, /= *[0-9xa-fA-F]+/); id = substr($0, RSTART, RLENGTH); sub(/= */, "", id)
    if (id !~ /^0x/) id = sprintf("0x%08x", id)
    if (type == "style") gsub(/_/, ".", name)      # R.style.Theme_App is the style "Theme.App"
    printf "%s:%s/%s = %s\n", pkg, type, name, id
  }' "$R_JAVA" > $T/aapt/stable-ids.txt

# 3. link: libraries first, the app last (overlays: a later one wins)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt2 link -o $T/aapt/resources.ap_ -I "$FW" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${FLATS[@]}" -R $T/aapt/flat/app.zip \
  --stable-ids $T/aapt/stable-ids.txt --java $T/aapt/gen --extra-packages "$EXTRA" \
  --min-sdk-version 24 --target-sdk-version 34
[ -d src/main/assets ] && (cd src/main && zip -qr0 ../../$T/aapt/resources.ap_ assets) || true

# 4. the app keeps its hand-written R; compile the library R classes into target/classes
rm -f $T/aapt/gen/${APP_PKG//.//}/R.java
find $T/aapt/gen -name R.java > $T/aapt/r-sources.txt
"${JAVA_HOME:+$JAVA_HOME/bin/}javac" -nowarn -encoding UTF-8 -d $T/classes @$T/aapt/r-sources.txt

# 5. Robolectric 4.18.1 (binary resources) reads just these three keys (assets come from the apk)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_custom_package=$APP_PKG
EOF
