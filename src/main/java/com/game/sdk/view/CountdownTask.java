/*
 * One countdown step: reads the current count from the tag on huoRegisterView.h, subtracts one and
 * passes it to access$2000.
 */
package com.game.sdk.view;

class CountdownTask implements Runnable {
    final HuoRegisterViewNew huoRegisterView;
    CountdownTask(HuoRegisterViewNew registerView)
    {
        this.huoRegisterView = registerView;
    }
    
    public void run()
    {
        // The tag must already hold an Integer, or the cast fails; for example, 60 becomes 59.
        int nextValue = ((Integer)this.huoRegisterView.h.getTag()).intValue() - 1;
        HuoRegisterViewNew.access$2000(this.huoRegisterView, nextValue);
    }
}
