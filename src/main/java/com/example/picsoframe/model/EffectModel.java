package com.example.picsoframe.model;

/**
 * An entry of the effect list: its sample image (a drawable id) and its name.
 */
public class EffectModel {
    private int effectimg;
    private String name;

    public EffectModel(int effectimg, String name) {
        this.effectimg = effectimg;
        this.name = name;
    }

    public int getEffectimg() {
        return effectimg;
    }

    public String getName() {
        return name;
    }
}
