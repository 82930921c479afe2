/*
 * Registers a single CentiLibTab in the inherited tabs array and supplies the plugin icon from a
 * bundled CentiLib.png resource.
 */
package plugin;

import javax.swing.ImageIcon;

import org.ErrorMsg;
import org.graffiti.editor.GravistoService;
import org.graffiti.plugin.EditorPluginAdapter;
import org.graffiti.plugin.inspector.InspectorTab;

public class CentiLibPlugin
		extends EditorPluginAdapter
{

	public CentiLibPlugin()
	{
		initializeAddon();
	}

	protected void initializeAddon()
	{
		CentiLibTab tab = new CentiLibTab();
		tabs = new InspectorTab[1];
		tabs[0] = tab;
	}
	
	 @Override
	public ImageIcon getIcon() {
	    	ImageIcon image;
	    	try {
	    		image = new ImageIcon( GravistoService.getResource( this.getClass(), "CentiLib", "png" ) );
	    		return image;
	    	} catch ( Exception e ) {
	    		ErrorMsg.addErrorMessage( e );
	    		// Any failure while loading the image is logged, and the adapter's default icon is
	    		// shown instead.
	    		return super.getIcon();
	    	}
	    }

}
