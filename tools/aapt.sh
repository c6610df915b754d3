#!/usr/bin/env bash
# Resource step of the build (Maven runs it at generate-sources): puts the classes of the AARs
# that Maven unpacked on the class path, and has Debian's aapt make R for the app, for the
# packages whose R the code imports and for each AAR, and the resource package that
# Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
# OUT: where R, the resource package and the Robolectric config go (tools/rt.sh gives its own).
O=${OUT:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $O/test-classes/com/android/tools $O/generated-sources/r $T/aar-res
res=(-S src/main/res)
pkgs=com.tencent.qcloud.tim.uikit
for a in $T/aars/*.aar $T/test-aars/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}; name=$(basename "$d"); copy=$T/aar-res/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d" "$copy"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    out=$T/classes; case $d in $T/test-aars/*) out=$T/test-classes;; esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      cp -r "$d/res" "$copy"
      # Debian's aapt (API 29) rejects these two forms: drop lStar, write ids as items.
      find "$copy" -name '*.xml' -path '*values*' -exec sed -i -e '/<attr name="android:lStar"\/>/d' \
        -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    touch "$d/.done"
  fi
  if [ -d "$copy" ]; then
    res+=(-S "$copy")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
rm -f $O/resources.ap_
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  "${assets[@]}" -I $FW -J $O/generated-sources/r --extra-packages "$pkgs" -F $O/resources.ap_ 2>&1 \
  | grep -v 'warning: string .* has no default translation' >&2 || true
[ -f $O/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }
cat > $O/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(cd $O && pwd)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.quanolin.zuozuojie
PROPS
