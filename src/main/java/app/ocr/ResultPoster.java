/*
 * Runnable that hands stored image bytes to GlobalPassportIDCardResultActivity.processImage,
 * together with the activity's selected type. Type 0 passes false as the second argument; any
 * other type passes true.
 */
package app.ocr;

import com.alrodor.identity.ocr.ui.GlobalPassportIDCardResultActivity;

import holder.ResultHolder;

public final class ResultPoster implements Runnable {
    public final int type;
    public final ResultHolder holder;


    public ResultPoster(ResultHolder param1, int type) {
        this.type = type;
        this.holder = param1;
    }

    /**
     * holder.target must be a GlobalPassportIDCardResultActivity and holder.data a byte array or
     * null, or the casts throw ClassCastException. The selected type is read when run executes,
     * not when the poster is built.
     */
    @Override
    public void run() {
        switch (type) {
            case 0:
                ((GlobalPassportIDCardResultActivity) holder.target).processImage(((GlobalPassportIDCardResultActivity) holder.target).getSelectedType(), false, (byte[]) holder.data);
                return;
            default:
                ((GlobalPassportIDCardResultActivity) holder.target).processImage(((GlobalPassportIDCardResultActivity) holder.target).getSelectedType(), true, (byte[]) holder.data);
                return;
        }
    }
}
