package app.settings;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.Dispatcher;
import javax.xml.bind.DuplicateAttributeException;
import javax.xml.bind.InvalidAttributeException;
import javax.xml.bind.LocalValidationException;
import javax.xml.bind.MarshallableRootElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.MissingAttributeException;
import javax.xml.bind.RootElement;
import javax.xml.bind.StructureValidationException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;
import javax.xml.marshal.XMLScanner;
import javax.xml.marshal.XMLWriter;

/**
 * Root XML element with one optional attribute, which falls back to a
 * default value, and three required attributes.
 */

public class Settings
    extends MarshallableRootElement
    implements RootElement
{

    /**
     * Get the alias, or the default alias if none is set.
     * 
     * @return the alias
     */

    public String getAlias()
    {
        return hasAlias() ? alias : DEFAULT_ALIAS;
    }

    public boolean hasAlias()
    {
        return alias != null;
    }

    /**
     * Set the alias.
     * 
     * @param  alias the alias
     */
    public void setAlias(String alias)
    {
        
        this.alias = alias;
        
        // Clearing the value invalidates the element.
        if (alias == null) {
            invalidate();
        }
            
    }

    
    /**
     * Get the source. 
     * 
     * @return the source
     */

    public String getSource()
    {
        return source;
    }

    /**
     * Set the source.
     * 
     * @param  src the source
     */
    public void setSource(String src)
    {
        
        this.source = src;
        
        // Clearing the value invalidates the element.
        if (src == null) {
            invalidate();
        }
            
    }

    
    /**
     * Get the target. 
     * 
     * @return the target
     */

    public String getTarget()
    {
        return target;
    }

    /**
     * Set the target.
     * 
     * @param  target the target
     */
    public void setTarget(String target)
    {
        
        this.target = target;
        
        // Clearing the value invalidates the element.
        if (target == null) {
            invalidate();
        }
            
    }

    
    /**
     * Get the mode. 
     * 
     * @return the mode
     */

    public String getMode()
    {
        return mode;
    }

    /**
     * Set the mode.
     * 
     * @param  mode the mode
     */
    public void setMode(String mode)
    {
        
        this.mode = mode;
        
        // Clearing the value invalidates the element.
        if (mode == null) {
            invalidate();
        }
            
    }

    
    /**
     * Validate this <code>Settings</code> instance: all required
     * attributes must be present.
     * 
     * @exception LocalValidationException  Thrown if a required attribute
     *                                      is missing.
     */
    
    public void validateThis()
        throws LocalValidationException
    {
        {
            
    if (source == null) {        throw new MissingAttributeException(names[1]);
    }
    
        }
    
        {
            
    if (target == null) {        throw new MissingAttributeException(names[2]);
    }
    
        }
    
        {
            
    if (mode == null) {        throw new MissingAttributeException(names[0]);
    }
    
        }
    
    
    }
    
    /**
     * Validate the structure below this object. <code>Settings</code>
     * has no child elements, so there's nothing to validate here.
     * 
     * @exception StructureValidationException Thrown upon encountering 
     *                                         invalid structure.
     * @param validator the current validator instance
     */
    
    public void validate( Validator validator )
            throws StructureValidationException
    {        
    }
    

    /**
     * Marshal this <code>Settings</code> instance.
     * @param marshaller  the current marshaller instance
     * @exception IOException if writing fails.
     */
    public void marshal( Marshaller marshaller )
        throws IOException
    {
        XMLWriter out = marshaller.writer();
        
        out.start( names[3]);
        
            
        {
            if (alias != null) {
                out.attribute( names[4], alias.toString());
            }
        }

            
        {
            out.attribute( names[1], source.toString());
        }

            
        {
            out.attribute( names[2], target.toString());
        }

            
        {
            out.attribute( names[0], mode.toString());
        }

    
        out.end( names[3]);
    }

    /**
     * Unmarshal this <code>Settings</code> instance.
     * @param unmarshaller  the current unmarshaller instance
     * @exception UnmarshalException if reading fails.
     */
    
    public void unmarshal( Unmarshaller unmarshaller )
      throws UnmarshalException
    {    
        XMLScanner in = unmarshaller.scanner();
    
        unmarshaller.validator();
        
    
        in.takeStart( names[3]);
        
        state1: for (;;) {
            
    
            if (in.atAttribute()) {
            String  _key = in.takeAttributeName();
                
            if ( _key.equals( names[4])) {
                
                if (this.alias != null) {
        
        throw new DuplicateAttributeException(_key);
    
                }
        
                this.alias = in.takeAttributeValue();
                
    
                
    
                continue state1;
    
    
            }
                
        
            if ( _key.equals( names[1])) {
                
                if (this.source != null) {
        
        throw new DuplicateAttributeException(_key);
    
                }
        
                this.source = in.takeAttributeValue();
                
    
                
    
                continue state1;
    
    
            }
                
        
            if ( _key.equals( names[2])) {
                
                if (this.target != null) {
        
        throw new DuplicateAttributeException(_key);
    
                }
        
                this.target = in.takeAttributeValue();
                
    
                
    
                continue state1;
    
    
            }
                
        
            if ( _key.equals( names[0])) {
                
                if (this.mode != null) {
        
        throw new DuplicateAttributeException(_key);
    
                }
        
                this.mode = in.takeAttributeValue();
                
    
                
    
                continue state1;
    
    
            }
                
        
            throw new InvalidAttributeException(_key);
    
    
            } else break;
            
        }
    
        in.takeEnd( names[3]);
    }
    
    //
    // Factory convenience methods.
    //
    
    
    /**
     * Parse a stream and return an <code>Settings</code> object.
     */
    
    public static Settings parseStream( InputStream stream )
        throws UnmarshalException
    {
        XMLScanner in = XMLScanner.open( stream);
        return Settings.parseScanner(in);
    }
        
    
    /**
     * Parse characters from an XML Scanner and return an <code>Settings</code> object.
     * @param in The XML scanner.
     */
    
    public static Settings parseScanner( XMLScanner in)
        throws UnmarshalException
    {        
        Dispatcher dispatcher = Settings.getDefaultDispatcher();
    
        return Settings.parseScannerWith(in,dispatcher);
    }

    /**
     * Parse a XMLScanner and return an <code>Settings</code> object,
     * using an explicitly supplied dispatcher.
     * @param in The XML scanner.
     * @param dispatcher The dispatcher.
     */
    
    public static Settings parseScannerWith(
        XMLScanner in,Dispatcher dispatcher)
        throws UnmarshalException
    {
        Class elem = (elementClass!=null)
                            ? elementClass
                            : (elementClass=loadClass( names[11]));
       
        return (Settings) dispatcher.unmarshal( in, elem);
    }
    
    /**
     * @see Object#equals(Object)
     */
    
    public boolean equals( Object o)
    {
        if (this == o)
           {
              return true;
           }
      
           if (!(o instanceof Settings))
           {
              return false;
           }
      
           Settings other = (Settings) o;
      
           if ( 
                alias==null?
                (other.alias==null?false:true):
                !alias.equals( other.alias) 
           )
           {
              return false;
           }
      
           if ( 
                source==null?
                (other.source==null?false:true):
                !source.equals( other.source) 
           )
           {
              return false;
           }
      
           if ( 
                target==null?
                (other.target==null?false:true):
                !target.equals( other.target) 
           )
           {
              return false;
           }
      
           if ( 
                mode==null?
                (other.mode==null?false:true):
                !mode.equals( other.mode) 
           )
           {
              return false;
           }
      
        return true;
    }

    /**
     * @see Object#hashCode() 
     */
    
    public int hashCode()
    {
        int result = 0;

        result = 127 * result + ( 
                    alias==null?
                    0:
                    alias.hashCode()
                 );

        result = 127 * result + ( 
                    source==null?
                    0:
                    source.hashCode()
                 );

        result = 127 * result + ( 
                    target==null?
                    0:
                    target.hashCode()
                 );

        result = 127 * result + ( 
                    mode==null?
                    0:
                    mode.hashCode()
                 );

        return result;
    }

    
    /**
     * Get the default dispatcher.
     * 
     * @return the default dispatcher
     */
    
    public static Dispatcher getDefaultDispatcher()
    {
        return RuntimeConfig.dispatcher();
    }

    /**
     * Text form of this element and its set attributes.
     * 
     * @return the text form
     */
    
    public String toString()
    {
        StringBuffer result = new StringBuffer( names[5]);
        
        result.append( names[8]).append(
        this.getAlias().toString());
        
        if (source != null) {
            result.append( names[9]).append(
                this.source.toString());
        }
    if (target != null) {
            result.append( names[10]).append(
                target.toString());
        }
    if (mode != null) {
            result.append( names[7]).append(
                mode.toString());
        }
    
        result.append( names[6]);
        
        return result.toString();
    }

    

    private String alias;
    static private final String DEFAULT_ALIAS = String.valueOf(

        
    
                xorDecode(
                stringToChars("")
                )
     );
    private boolean active = true;
    
    private String source;
    private String target;
    private String mode;

    
    
    // The element class
    
    
    static Class elementClass;
        
    
    
    //
    // XML infrastructure
    //
    
    static Class loadClass( String className)
    {
        try 
        {
            return Class.forName( className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError( ex.getMessage());
        }
    }
    
    
    static private String [] names = 
    {         
        xorDecode(
        stringToChars("")
        ),
        
        xorDecode(
        stringToChars("")
        ),
        
        xorDecode(
        stringToChars("")
        ),
        
        xorDecode(
        stringToChars("")
        ),
        
        xorDecode(
        stringToChars("")
        ),
        
        xorDecode(
        stringToChars("")
        ),
        
        xorDecode(
        stringToChars("")
        ),
        
        xorDecode(
        stringToChars("")
        ),
        
        xorDecode(
        stringToChars("")
        ),
        
        xorDecode(
        stringToChars("")
        ),
        
        xorDecode(
        stringToChars("")
        ),
        
        xorDecode(
        stringToChars("")
        ),
        
    };

    
    
    static
    private 
    char [] stringToChars( String stringData)
    {        
        char[] charData = stringData.toCharArray();
        char[] xor = charData;

        // single-character strings carry an extra mask on their first char
        
        if (xor.length < 2) 
        {
            if (xor.length != 0) {
                xor[0] ^= 0x4E;
            }
        }
        
        return charData;
    }
    
    static
    private 
    String xorDecode( char[] data)
    {
        char[] xor = data;
        int  i;
        
        for( i= 0; i < xor.length;i++) {
            
            char y;
            
            switch (i % 5) {

                case 0:  y = 'A'; break;
                case 1:  y = 'Z'; break;
                case 2:  y = 'L'; break;
                case 3:  y = '5'; break;
                default: y = 'N'; break;
            }
            
            xor[i] ^= y;
        }

        return new String( xor).intern();
    }
    
    
}
