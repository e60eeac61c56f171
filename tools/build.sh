#!/usr/bin/env bash
# The build: installs Debian's aapt and framework-res if missing, fetches and unpacks the AARs,
# makes R and the resource package, then runs Maven with the given goals (default: test).
set -e
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -q && apt-get install -y -q aapt android-framework-res
fi
mvn -q -B -f tools/aars.xml dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$PWD/target/aar/files"
bash tools/aar.sh "$PWD/target"
mvn -B "${@:-test}"
