/*
 * Holds the device's values as public fields, each set by a setter that stores its argument
 * unchanged. Only muid and tdevice also have getters. Unset int and long fields stay 0 and unset
 * strings stay null, so whatever builds a request or report must fill each field it needs first.
 * ADRequestBean and PostObj both embed this type.
 */
package com.jy.jysdk.adnet.http.request;

/**
 * The device part of a request and of a tracking report.
 */
public class PhoneDevice {

    public String cua;
    public String vos;
    public int ospai;
    public int c_os;
    public int muidtype;
    public String muid;
    /**
     * Set apart from muid and muidtype. Nothing here copies one into another or checks that they
     * agree.
     */
    public String oaid;
    public int conn;
    public int carrier;
    /**
     * Plain ints with no unit or range enforced here. The caller decides what goes in.
     */
    public int cw;
    public int ch;
    public String vendor;
    public String make;
    public String model;
    public int tdevice;
    public int cori;
    public String cmac;
    /**
     * The field names double as the JSON keys, so renaming any field changes what is sent,
     * including underscored ones such as this.
     */
    public int density_dpi;
    public String aid;
    public String wifimac;
    public String wifi;
    /**
     * The only long field, so a value beyond int range is kept whole.
     */
    public long powertime;
    public String build_serial;
    public String cpu_abi;
    public String rom;
    public String serno;
    public String hardwareaddress;
    public String gname;

    public void setCua(String cua) {
        this.cua = cua;
    }

    public void setVos(String vos) {
        this.vos = vos;
    }

    public void setOspai(int ospai) {
        this.ospai = ospai;
    }

    public void setC_os(int c_os) {
        this.c_os = c_os;
    }

    public void setMuidtype(int muidtype) {
        this.muidtype = muidtype;
    }

    public String getMuid() {
        return muid;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setConn(int conn) {
        this.conn = conn;
    }

    public void setCarrier(int carrier) {
        this.carrier = carrier;
    }

    public void setCw(int cw) {
        this.cw = cw;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getTdevice() {
        return tdevice;
    }

    public void setTdevice(int tdevice) {
        this.tdevice = tdevice;
    }

    public void setCori(int cori) {
        this.cori = cori;
    }

    public void setCmac(String cmac) {
        this.cmac = cmac;
    }

    public void setDensity_dpi(int density_dpi) {
        this.density_dpi = density_dpi;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setWifimac(String wifimac) {
        this.wifimac = wifimac;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public void setPowertime(long powertime) {
        this.powertime = powertime;
    }

    public void setBuild_serial(String build_serial) {
        this.build_serial = build_serial;
    }

    public void setCpu_abi(String cpu_abi) {
        this.cpu_abi = cpu_abi;
    }

    public void setRom(String rom) {
        this.rom = rom;
    }

    public void setSerno(String serno) {
        this.serno = serno;
    }

    public void setHardwareaddress(String hardwareaddress) {
        this.hardwareaddress = hardwareaddress;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }
}
