/*
 * STAND-IN for the ADF Faces page that hosts the libraries, which cannot run here. It sets up the
 * current FacesContext (myfaces-test's mock context) with a view root for the caller to fill, and
 * is the page's render kit: it answers Trinidad's ExtendedRenderKitService by keeping each script
 * added to it, the scripts the browser would run.
 */
package stubs;

import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.render.RenderKit;

import org.apache.myfaces.test.mock.MockApplication22;
import org.apache.myfaces.test.mock.MockExternalContext22;
import org.apache.myfaces.test.mock.MockFacesContext22;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockRenderKit;
import org.apache.myfaces.test.mock.MockServletContext;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;

public class FacesPage extends MockRenderKit implements ExtendedRenderKitService {

	/** The scripts added for the browser, in order. */
	public final List<String> scripts = new ArrayList<String>();

	/** Makes a page with an empty view root the current FacesContext of this thread. */
	public static FacesPage open() {
		final FacesPage page = new FacesPage();
		MockFacesContext22 context = new MockFacesContext22(new MockExternalContext22(new MockServletContext(),
				new MockHttpServletRequest(), new MockHttpServletResponse())) {
			public RenderKit getRenderKit() {
				return page;
			}
		};
		context.setViewRoot(new UIViewRoot());
		context.setApplication(new MockApplication22());
		return page;
	}

	/** The page's view root, for the caller to fill. */
	public UIViewRoot getViewRoot() {
		return FacesContext.getCurrentInstance().getViewRoot();
	}

	public void addScript(FacesContext context, String script) {
		scripts.add(script);
	}

	public void encodeScripts(FacesContext context) {
	}

	public boolean shortCircuitRenderView(FacesContext context) {
		return false;
	}

	public boolean isStateless(FacesContext context) {
		return false;
	}

	public void encodeBegin(FacesContext context) {
	}

	public void encodeEnd(FacesContext context) {
	}

	public void encodeFinally(FacesContext context) {
	}
}
