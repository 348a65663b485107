/*
 * Holds a name string, an int position and a target address string. The only constructor takes all
 * three, so Java generates no no-argument constructor and each instance starts with every field
 * supplied, although the setters can replace any of them later.
 */
package com.dorlenia.app.advertiser.bean;

public class DataCenter {
    private String portName;
    private int position;
    /**
     * 跳转的URL地址
     */
    private String portUrl;

    public DataCenter(String portName, int position, String portUrl) {
        this.portName = portName;
        this.position = position;
        this.portUrl = portUrl;
    }

    public String getPortUrl() {
        return portUrl;
    }

    public void setPortUrl(String portUrl) {
        this.portUrl = portUrl;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
