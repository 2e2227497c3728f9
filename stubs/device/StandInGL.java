package device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone's GL surface: a GL10 that answers every call and draws nothing.
 * glGenTextures hands out distinct texture ids, glDeleteTextures takes them back, glGetError
 * answers 0.
 */
public final class StandInGL implements InvocationHandler {

	private int _last_texture_id = 0;
	private final Set<Integer> _live_textures = new HashSet<Integer>();
	private final GL10 _gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, this);

	public GL10 gl() {
		return _gl;
	}

	/** Textures generated and not deleted yet. */
	public Set<Integer> liveTextures() {
		return _live_textures;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getDeclaringClass() == Object.class) {
			return method.getName().equals("equals") ? proxy == args[0]
					: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "StandInGL";
		}
		if (method.getName().equals("glGenTextures") || method.getName().equals("glDeleteTextures")) {
			int n = (Integer) args[0];
			int[] ids = (int[]) args[1];
			int offset = (Integer) args[2];
			for (int i = 0; i < n; ++i) {
				if (method.getName().equals("glGenTextures")) {
					ids[offset + i] = ++_last_texture_id;
					_live_textures.add(ids[offset + i]);
				} else {
					_live_textures.remove(ids[offset + i]);
				}
			}
		}
		Class<?> type = method.getReturnType();
		if (type == int.class) {
			return 0;
		} else if (type == boolean.class) {
			return false;
		} else if (type == float.class) {
			return 0f;
		}
		return null;
	}
}
