#!/bin/sh
# Starts leco2jena; build it first with: mvn -B package
dir=$(dirname "$0")
exec java $JAVA_OPTS -cp "$dir/target/classes:$dir/target/lib/*" fr.dalnonex.coronsys.tools.leco2jena.Main "$@"
