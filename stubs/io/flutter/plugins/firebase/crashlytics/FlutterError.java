// Stand-in for the crash-reporting Flutter plugin's error type, which no registry here serves.
package io.flutter.plugins.firebase.crashlytics;

public class FlutterError extends Exception {}
