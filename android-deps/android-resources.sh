#!/usr/bin/env bash
# Prepares Android libraries and resources for a Maven + Robolectric build, without the Android SDK.
# Runs in the android-deps module. Input: target/aars/main.txt, the AAR files maven-dependency-plugin:build-classpath listed.
#  1. unpacks every AAR under target/aars/main/<name>, rewrites its res/ for aapt 1 (fix_res), and puts
#     its classes.jar (and libs/*.jar) into this module's target/classes (the app's class path)
#  2. runs Debian's aapt (v1) over the app res + every AAR res, against the API 29 framework-res.apk,
#     producing target/generated-sources/r (R.java for the app package and every library package with an R.txt)
#     and target/android/resources.ap_ (binary resources + manifest + assets)
#  3. writes target/classes/com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Needs: bash, perl, unzip, awk, sha256sum; apt-get install aapt android-framework-res
# Usage: android-resources.sh <project root> <build-dir> <app-package>
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$OUT/aars
GEN=$OUT/generated-sources/r
ANDROID=$OUT/android
mkdir -p "$OUT/classes"

# a changed AAR set (version bump) must not leave the old versions' classes behind in target/classes
for set in main; do
  dest=$OUT/classes
  if [ -f "$AARS/$set.txt" ] && ! cmp -s "$AARS/$set.txt" "$AARS/$set.txt.last" 2>/dev/null; then
    [ -f "$AARS/$set.txt.last" ] && { echo "android-resources: $set AAR set changed, clearing $dest"; rm -rf "$dest"; mkdir -p "$dest"; }
    cp "$AARS/$set.txt" "$AARS/$set.txt.last"
  fi
done

# nothing to do when the inputs are those of the last run (keeps R.java timestamps: javac skips them)
STAMP=$OUT/android-resources.stamp
inputs_hash() {
  { cat "$AARS"/main.txt 2>/dev/null; cat "$0" "$BASE/src/main/AndroidManifest.xml"
    for x in res assets; do [ -d "$BASE/src/main/$x" ] && find "$BASE/src/main/$x" -type f -print0 | sort -z | xargs -0 -r sha256sum; done
    echo "$APP_PKG $FRAMEWORK"; } | sha256sum | cut -d' ' -f1
}
HASH=$(inputs_hash)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$HASH" ] && [ -f "$ANDROID/resources.ap_" ] \
   && [ -f "$OUT/classes/com/android/tools/test_config.properties" ] && [ -d "$OUT/classes/androidx" ]; then
  echo "android-resources: up to date"; exit 0
fi
rm -f "$STAMP"
rm -rf "$GEN" "$ANDROID"; mkdir -p "$GEN" "$ANDROID"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

# Rewrites what aapt 2 accepts but aapt 1 does not, in one AAR's res copy (in place):
#  - <id name="x"/>                          -> <item name="x" type="id"/>
#  - <attr format=".." name="android:x"/>    -> <attr name="android:x"/>  (aapt 1: "already been defined")
#  - <macro name="m">v</macro>, @macro/m     -> v substituted at each use, definitions dropped
#  - <attr name="android:x"/> in a declare-styleable, x newer than the framework-res (android:lStar)
#                                            -> <attr name="android_x"/>, a local attr: R keeps the field
#                                               Styleable_android_x, nothing ever sets it (as before API 31)
#  - <dimen name="x">30%</dimen>             -> <item name="x" type="dimen" format="fraction">30%</item>
fix_res() {
  local res=$1 macros
  macros=$(mktemp)
  { grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$res" --include='*.xml' || true; } \
    | perl -ne 'print "$1\t$2\n" if m#<macro name="([^"]+)">([^<]*)</macro>#' > "$macros"
  find "$res" -name '*.xml' -print0 | xargs -0 -r perl -i -pe '
    BEGIN { open(M, "<", "'"$macros"'"); while (<M>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } close M;
            open(F, "<", "'"$FW_ATTRS"'"); while (<F>) { chomp; $fw{$_} = 1 } close F;
            open(X, ">>", "'"$res/../aapt1-missing-attrs.txt"'") }
    s{<attr\b[^>]*?name="android:(\w+)"[^>]*?/>}{ exists $fw{$1} ? $& : do { print X "$1\n"; qq(<attr name="android_$1"/>) } }ge;
    s#<id\s+name="([^"]+)"\s*/>#<item name="$1" type="id"/>#g;
    s#(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"#$1#g;
    s#(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)#$1$2#g;
    s#^\s*<macro name="[^"]+">[^<]*</macro>\s*\n##;
    s#<dimen name="([^"]+)">\s*([-0-9.]+%p?)\s*</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;
    for my $i (1..5) { s#\@macro/([A-Za-z0-9_.]+)#exists $m{$1} ? $m{$1} : "\@macro/$1"#ge }'
  rm -f "$macros"
  # aapt 1 resolves @id/x only after an @+id/x: declare every id the library's R.txt lists
  if [ -s "$res/../R.txt" ]; then
    mkdir -p "$res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      { cat "$res"/values*/*.xml 2>/dev/null || true; } \
        | perl -ne 'print "$1\n" while /<item\b(?=[^>]*type="id")[^>]*name="([^"]+)"/g' > "$res/../ids-declared.txt"
      awk 'FILENAME == ARGV[1] { seen[$1] = 1; next } $2 == "id" && !seen[$3] { printf "    <item name=\"%s\" type=\"id\"/>\n", $3 }' \
        "$res/../ids-declared.txt" "$res/../R.txt"
      echo '</resources>'; } > "$res/values/aapt1-ids.xml"
  fi
  # API 29 framework-res lacks API 30+ attrs/colors (android:lStar, @android:color/system_*):
  # drop the library's -v30+ resource variants; the base (<= v29) variants stay
  find "$res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' \
    -printf "android-resources: dropped %p (API 30+ variant)\n" -exec rm -rf {} + | { [ "${2:-}" = verbose ] && cat || cat >/dev/null; }
}
SCRIPT_SUM=$(sha256sum "$0" | cut -c1-16)   # a changed script re-extracts (re-sanitizes) every AAR

# public attrs of the framework-res aapt links against (API 29 for Debian 12's package)
FW_ATTRS=$ANDROID/framework-attrs.txt
"$AAPT" dump resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' > "$FW_ATTRS"
MISSING_ATTRS=$ANDROID/missing-attrs.txt; : > "$MISSING_ATTRS"

res_args=(); pkgs=()
for set in main; do
  list=$AARS/$set.txt
  [ -f "$list" ] || continue
  dest=$OUT/classes
  # AAR paths, separated by the path separator (maven-dependency-plugin:build-classpath)
  while IFS= read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d=$AARS/$set/$name
    if [ "$(cat "$d/.done" 2>/dev/null)" != "$SCRIPT_SUM" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      [ -d "$d/res" ] && fix_res "$d/res"
      echo "$SCRIPT_SUM" > "$d/.done"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]   # keep META-INF/*.kotlin_module: Kotlin finds top-level functions through them
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    [ -f "$d/aapt1-missing-attrs.txt" ] && cat "$d/aapt1-missing-attrs.txt" >> "$MISSING_ATTRS"
    [ -d "$d/assets" ] && { mkdir -p "$ANDROID/assets"; cp -r "$d/assets/." "$ANDROID/assets/"; }
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
    fi
  done < <(tr ':' '\n' < "$list" | sort)
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# aapt 1 knows no res/navigation type: stage the app res with navigation/ moved to xml/
# and every @navigation/ reference rewritten to @xml/ (code must use R.xml.*, not R.navigation.*)
APP_RES=()
if [ -d "$BASE/src/main/res" ]; then
  cp -r "$BASE/src/main/res" "$ANDROID/res"
  for nav in "$ANDROID"/res/navigation*; do
    [ -d "$nav" ] || continue
    x=$ANDROID/res/xml${nav#"$ANDROID"/res/navigation}; mkdir -p "$x"; mv "$nav"/* "$x"/ 2>/dev/null || true; rmdir "$nav"
  done
  { grep -rl '@navigation/' "$ANDROID/res" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
  fix_res "$ANDROID/res" verbose   # same aapt 2 -> aapt 1 rewrites as for the libraries
  [ -f "$ANDROID/aapt1-missing-attrs.txt" ] && cat "$ANDROID/aapt1-missing-attrs.txt" >> "$MISSING_ATTRS"
  # aapt 1 rejects @id/x before @+id/x (layout_constraintTop_toBottomOf, startDestination, ...): declare them all
  { cat "$ANDROID"/res/values*/*.xml 2>/dev/null || true; } \
    | perl -ne 'print "$1\n" while /<item\b(?=[^>]*type="id")[^>]*name="([^"]+)"/g' > "$ANDROID/app-ids-declared.txt"
  mkdir -p "$ANDROID/res/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    find "$ANDROID/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r cat \
      | perl -ne 'print "$1\n" while m#"\@\+?id/([A-Za-z0-9_.]+)"#g' | sort -u \
      | awk 'FILENAME == ARGV[1] { seen[$1] = 1; next } !seen[$1] { printf "    <item name=\"%s\" type=\"id\"/>\n", $1 }' "$ANDROID/app-ids-declared.txt" -
    echo '</resources>'; } > "$ANDROID/res/values/aapt1-app-ids.xml"
fi
mkdir -p "$ANDROID/res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  sort -u "$MISSING_ATTRS" | awk '{ printf "    <attr name=\"android_%s\" format=\"reference|string|color|dimension|float|integer|boolean\"/>\n", $1 }'
  echo '</resources>'; } > "$ANDROID/res/values/aapt1-compat-attrs.xml"
APP_RES=(-S "$ANDROID/res")
[ -d "$BASE/src/main/assets" ] && { mkdir -p "$ANDROID/assets"; cp -r "$BASE/src/main/assets/." "$ANDROID/assets/"; }
ASSETS=(); [ -n "$(ls -A "$ANDROID/assets" 2>/dev/null)" ] && ASSETS=(-A "$ANDROID/assets")
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${APP_RES[@]}" "${res_args[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" -F "$ANDROID/resources.ap_"
set +x
# aapt writes a Javadoc table for every styleable (~3 MB per R.java): strip the comments. Then give each library
# package its R: the same class under another package name (what aapt --extra-packages would write, 5x slower)
APP_R=$GEN/${APP_PKG//.//}/R.java
perl -0777 -i -pe 's#/\*\*.*?\*/##gs; s#\n\s*\n#\n#g' "$APP_R"
for p in ${extra//:/ }; do
  mkdir -p "$GEN/${p//.//}"
  sed "s/^package $APP_PKG;\$/package $p;/" "$APP_R" > "$GEN/${p//.//}/R.java"
done
mkdir -p "$ANDROID/assets"
mkdir -p "$OUT/classes/com/android/tools"
cat > "$OUT/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ANDROID/assets
android_resource_apk=$ANDROID/resources.ap_
android_custom_package=$APP_PKG
PROPS
# R ids are compile-time constants inlined into every class that uses them: new R => recompile the app's Java
# (Kotlin recompiles everything anyway). Forgetting maven-compiler-plugin's incremental state forces that.
rm -rf "$OUT/../../app/target/maven-status/maven-compiler-plugin"
echo "$HASH" > "$STAMP"
echo "android-resources: $(echo "${res_args[@]}" | grep -o -- '-S' | wc -l) library res dirs, $(echo "$extra" | tr ':' '\n' | wc -l) R packages"
