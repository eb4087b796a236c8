// Stand-in for the dash camera SDK's enums: the stream, transport and player states the app names.
package com.demo.sdk;

public class Enums {

    public enum Pipe {
        H264_PRIMARY
    }

    public enum Transport {
        UDP
    }

    public enum State {
        IDLE, PREPARING, PLAYING, STOPPED
    }
}
