#!/usr/bin/env bash
# Run by the pom (generate-sources), after maven-dependency-plugin copied the AARs to target/aar/{main,test}.
# Puts each AAR's classes into target/classes (test AARs: target/test-classes), rewrites its res for
# Debian's aapt 1 (API 29), then links them with the app's res into target/app.ap_ and R.java sources.
set -e
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar/x $t/generated-sources/r
mkdir -p $t/aar/x $t/generated-sources/r
res=() pkgs=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  d=$t/aar/x/$(basename "$aar" .aar)
  unzip -q "$aar" -d "$d"
  out=$t/classes; [[ $aar == $t/aar/test/* ]] && out=$t/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
  [[ $out == $t/classes && -d $d/res ]] || continue
  rm -rf "$d"/res/*-v[3-9][0-9]
  perl -pi -e 's/<id name=/<item type="id" name=/g; s/<\/id>/<\/item>/g;
    s/(<attr name="android:[^"]*") format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g;
    s/<dimen name="([^"]*)">([^<]*%)<\/dimen>/<item type="dimen" name="$1" format="fraction">$2<\/item>/g' "$d"/res/values*/*.xml
  mkdir -p "$d/res/values"
  { echo '<resources>'; grep -rhoP '@\+id/\K\w+' "$d/res" | sort -u | sed 's/.*/<item type="id" name="&"\/>/'; echo '</resources>'; } > "$d/res/values/aapt1-ids.xml"
  res+=(-S "$d/res")
  p=$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")
  unzip -p "$d/classes.jar" | grep -aq "${p//.//}/R\\\$" && pkgs+=("$p")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/app.ap_
