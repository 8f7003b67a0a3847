// Stand-in for the wheel picker's OnItemSelectedListener (obfuscated yp): told the picker and the item picked.
package yp;

public interface Disposable {
    void onItemSelected(Payload picker, Object data);
}
