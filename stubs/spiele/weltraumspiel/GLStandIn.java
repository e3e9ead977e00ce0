package spiele.weltraumspiel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone's OpenGL ES 1.0 (GL10), which is not rebuilt here: it draws nothing,
 * hands out texture ids from glGenTextures, and counts the draw calls (glDrawArrays,
 * glDrawElements) and their vertices, so that a run can see what a frame drew.
 */
public class GLStandIn implements InvocationHandler {
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	public int drawCalls;
	public int vertices;
	private int nextTexture = 1;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "glGenTextures":
			for (int i = 0; i < (Integer) args[0]; i++)
				((int[]) args[1])[(Integer) args[2] + i] = nextTexture++;
			break;
		case "glDrawArrays":
			drawCalls++;
			vertices += (Integer) args[2];
			break;
		case "glDrawElements":
			drawCalls++;
			vertices += (Integer) args[1];
			break;
		case "toString":
			return "GLStandIn";
		}
		Class<?> type = method.getReturnType();
		return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
	}
}
