// Stand-in for the dash camera SDK's module: holds the camera's address and login and hands out its player.
package com.demo.sdk;

import android.content.Context;

public class Module {
    private Context context;
    private final Player player = new Player(this);
    private final Controller controller = new Controller();
    String ip;
    String username;
    String password;
    int port;

    public Module(Context context) {
        this.context = context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Player getPlayer() {
        return player;
    }

    public Controller getController() {
        return controller;
    }

    public void setModuleIp(String ip) {
        this.ip = ip;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlayerPort(int port) {
        this.port = port;
    }
}
