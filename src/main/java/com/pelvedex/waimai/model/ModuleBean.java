/*
 * Serializable container that groups ten numbered module beans into one object. Each slot is an
 * independent field with its own getter and setter. No slot depends on another, and none is
 * created by default, so a slot stays null until its setter is called.
 */
package com.pelvedex.waimai.model;

import java.io.Serializable;

/**
 * 模块
 */
public class ModuleBean implements Serializable {
    /**
     * Java serialization of this object also needs the type of each non-null slot to be
     * serializable, and Module9Bean is.
     */
    private Module1Bean module1;
    private Module2Bean module2;
    private Module3Bean module3;
    private Module4Bean module4;
    private Module5Bean module5;
    private Module6Bean module6;
    private Module7Bean module7;
    private Module8Bean module8;
    private Module9Bean module9;
    private Module10Bean module10;

    public Module1Bean getModule1() {
        return module1;
    }

    public void setModule1(Module1Bean module1) {
        this.module1 = module1;
    }

    public Module2Bean getModule2() {
        return module2;
    }

    public void setModule2(Module2Bean module2) {
        this.module2 = module2;
    }

    public Module3Bean getModule3() {
        return module3;
    }

    public void setModule3(Module3Bean module3) {
        this.module3 = module3;
    }

    public Module4Bean getModule4() {
        return module4;
    }

    public void setModule4(Module4Bean module4) {
        this.module4 = module4;
    }

    public Module5Bean getModule5() {
        return module5;
    }

    public void setModule5(Module5Bean module5) {
        this.module5 = module5;
    }

    public Module6Bean getModule6() {
        return module6;
    }

    public void setModule6(Module6Bean module6) {
        this.module6 = module6;
    }

    public Module7Bean getModule7() {
        return module7;
    }

    public void setModule7(Module7Bean module7) {
        this.module7 = module7;
    }

    public Module8Bean getModule8() {
        return module8;
    }

    public void setModule8(Module8Bean module8) {
        this.module8 = module8;
    }

    /**
     * Returns the same Module9Bean reference that was set, so changes made through it also show in
     * this container.
     */
    public Module9Bean getModule9() {
        return module9;
    }

    public void setModule9(Module9Bean module9) {
        this.module9 = module9;
    }

    public Module10Bean getModule10() {
        return module10;
    }

    /**
     * Passing null clears the slot, and no copy is taken of the given bean.
     */
    public void setModule10(Module10Bean module10) {
        this.module10 = module10;
    }
}
