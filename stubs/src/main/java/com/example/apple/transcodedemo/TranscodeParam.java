// Stand-in for the native ffmpeg transcoder's parameter type; the native library is not here, so
// TranscodeCmd.exec cannot run.
package com.example.apple.transcodedemo;

public class TranscodeParam {
}
