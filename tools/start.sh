#!/bin/bash
# Starts the app under Robolectric as Android's launcher would, with the stand-in shop server on 127.0.0.1;
# prints what the first screen shows and writes a PNG of the window (path printed; -DstartPng=FILE to choose).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
