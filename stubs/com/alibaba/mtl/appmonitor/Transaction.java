// Stand-in for com.alibaba.mtl.appmonitor.Transaction: a = event id, b = module, c = monitor point, e = transaction id; parcelled in that order.
package com.alibaba.mtl.appmonitor;

import android.os.Parcel;
import android.os.Parcelable;

public class Transaction {
    public Integer a;
    public String b;
    public String c;
    public String e;

    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            Transaction t = new Transaction();
            t.a = in.readInt();
            t.b = in.readString();
            t.c = in.readString();
            t.e = in.readString();
            return t;
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
