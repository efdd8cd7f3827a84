#!/bin/sh
set -e
command -v aapt >/dev/null || { apt-get update -qq; apt-get install -y -qq aapt android-framework-res; }
mkdir -p target/r
aapt package -f -m -J target/r -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
cd target
if [ ! -f rn.jar ]; then
  npm pack -q react-native@0.59.10
  tar xzOf react-native-0.59.10.tgz --wildcards '*.aar' >rn.aar
  unzip -p rn.aar classes.jar >rn.jar
fi
if [ ! -f monitor.jar ]; then
  mvn -q dependency:copy -Dartifact=androidx.test:monitor:1.8.0:aar -DoutputDirectory=.
  unzip -p monitor-1.8.0.aar classes.jar >monitor.jar
fi
cd .. && mvn -B test
