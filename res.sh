#!/bin/bash
# Unpacks each AAR's classes onto the class path and links all resources with Debian's aapt,
# writing R for the app, for every AAR package and for the project's own library packages.
set -e
T=target; mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; P="project.sirui.commonlib:project.sirui.epclib:com.telnero.plate:com.telnero.vehicle:com.telnero.vinlibrary"
for f in $T/aar/*.aar; do n=${f%.aar}; mkdir -p $n; (cd $n && unzip -qo ../$(basename $f)); done
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
  if [ -d $d/res ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $P
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=project.sirui.newsrapp
P
