// Stand-in for Firebase's ComponentRegistrarProcessor (obfuscated ih.m_2), with the Play Services remote call it is merged with (accept(client, completion)).
package ih;

import com.google.firebase.components.ComponentRegistrar;
import java.util.List;

public interface m_2 {
    List wrapComponents(ComponentRegistrar registrar);

    void accept(Object client, Object completion);
}
