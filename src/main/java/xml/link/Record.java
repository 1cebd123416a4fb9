/*
 * Holds four optional string fields and binds them to the attributes of one XML element with no
 * children. marshal writes the fields through an XMLWriter, and unmarshal reads them back through
 * an XMLScanner, rejecting repeated or unknown attributes; validateThis is where required fields
 * are checked. Nearly every method branches on DispatcherFactory.mode, and value 0 selects the
 * full behaviour. Element names, attribute names and display text come from a static names table
 * that is built when the class loads. Static factories turn a stream or scanner into an instance
 * through a Dispatcher, caching the target class after first use.
 */
package xml.link;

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

public class Record extends MarshallableRootElement implements RootElement
{
	private String label;
	private boolean initialized = true;
	/**
	 * Returned by getLabel in mode 0 whenever no label has been set.
	 */
	private final static String defaultLabel = String.valueOf(Record.decodeString(Record.toChars("")));
	
	/**
	 * Tests the raw field, so it can tell an unset label apart from the fallback that getLabel
	 * supplies.
	 */
	public boolean hasLabel() {
		return this.label != null;
	}
	
	/**
	 * In mode 0 a null label comes back as defaultLabel, so callers that need to know whether a
	 * label was set must use hasLabel.
	 */
	public String getLabel() {
		if(DispatcherFactory.mode == 0) {
			return this.label != null ? this.label : Record.defaultLabel;
		}
		return this.label;
	}

	/**
	 * In mode 0 the value is stored and a non-null value returns at once, while null is stored and
	 * then also calls invalidate(). Outside mode 0 nothing is stored and invalidate() is always
	 * called.
	 */
	public void setLabel(final String s) {
		if(DispatcherFactory.mode == 0) {
			this.label = s;
			if(s != null) {
				return;
			}
		}
		this.invalidate();
	}

	private String source;
	private String target;
	private String group;

	public String getSource() {
		return this.source;
	}
	
	/**
	 * Uses the same store-or-invalidate pattern as setLabel.
	 */
	public void setSource(final String s) {
		if(DispatcherFactory.mode == 0) {
			this.source = s;
			if(s != null) {
				return;
			}
		}
		this.invalidate();
	}
	
	public String getTarget() {
		return this.target;
	}
	
	/**
	 * Uses the same store-or-invalidate pattern as setLabel.
	 */
	public void setTarget(final String s) {
		if(DispatcherFactory.mode == 0) {
			this.target = s;
			if(s != null) {
				return;
			}
		}
		this.invalidate();
	}

	public String getGroup() {
		return this.group;
	}

	/**
	 * Uses the same store-or-invalidate pattern as setLabel.
	 */
	public void setGroup(final String s) {
		if(DispatcherFactory.mode == 0) {
			this.group = s;
			if(s != null) {
				return;
			}
		}
		this.invalidate();
	}

	/**
	 * In mode 0, source is checked before group, so a record missing both reports names[1]. Label
	 * and target are optional.
	 */
	public void validateThis() throws LocalValidationException {
		String value = this.source;
		if(DispatcherFactory.mode == 0) {
			if(value == null) {
				throw new MissingAttributeException(Record.names[1]);
			}
			value = this.group;
		}
		if(value == null) {
			throw new MissingAttributeException(Record.names[2]);
		}
	}

	/**
	 * marshal writes only attributes, so there is no child structure to check.
	 */
	public void validate(Validator v) throws StructureValidationException {
		/* nothing to do */
	}

	/**
	 * Writes source and group by calling toString on them, so both must be non-null (as
	 * validateThis requires) or a NullPointerException follows.
	 */
	public void marshal(Marshaller m) throws IOException {
		final boolean defaultMode = DispatcherFactory.mode == 0;
		XMLWriter w = m.writer();
		w.start(Record.names[4]);
		String value = this.label;
		if(defaultMode) {
			if(this.label != null) w.attribute(Record.names[0],this.label.toString());
			w.attribute(Record.names[1],this.source.toString());
			// Reusing value makes the check below write target only when it is present.
			value = this.target;
		}
		if(value != null) w.attribute(Record.names[3],this.target.toString());
		w.attribute(Record.names[2],this.group.toString());
		w.end(Record.names[4]);
	}

	/**
	 * In mode 0 the loop consumes attributes in any order until none remain and then takes the end
	 * tag. Because duplicates are detected by a non-null field, the method expects a fresh
	 * instance. Required fields are not checked here. For example, source then group sets those
	 * two fields, after which atAttribute() is false and the method returns.
	 */
	public void unmarshal(Unmarshaller u) throws UnmarshalException {
		final boolean defaultMode = DispatcherFactory.mode == 0;
		XMLScanner s = u.scanner();
		u.validator();
		s.takeStart(Record.names[4]);
		if(defaultMode) {
			do {
				if(!s.atAttribute()) {
					s.takeEnd(Record.names[4]);
					return;
				}
				String localName = s.takeAttributeName();
				if(localName.equals(Record.names[0])) {
					if(this.label != null) {
						throw new DuplicateAttributeException(localName);
					}
					this.label = s.takeAttributeValue();
				} else if(localName.equals(Record.names[1])) {
					if(this.source != null) {
						throw new DuplicateAttributeException(localName);
					}
					this.source = s.takeAttributeValue();
				} else if(localName.equals(Record.names[3])) {
					if(this.target != null) {
						throw new DuplicateAttributeException(localName);
					}
					this.target = s.takeAttributeValue();
				} else if(localName.equals(Record.names[2])) {
					if(this.group != null) {
						throw new DuplicateAttributeException(localName);
					}
					this.group = s.takeAttributeValue();
				} else {
					throw new InvalidAttributeException(localName);
				}
			} while(true);
		} else {
			String localName = s.takeAttributeName();
			if(localName.equals(Record.names[0])) {
				this.group = s.takeAttributeValue();
			}
			throw new InvalidAttributeException(localName);
		}
	}

	public static Record fromStream(final InputStream i) throws UnmarshalException {
		return fromScanner(XMLScanner.open(i));
	}

	public static Record fromScanner(final XMLScanner s) throws UnmarshalException {
		return fromScanner(s,Record.defaultDispatcher());
	}

	/**
	 * In mode 0 the first call loads the class named by names[11] into the shared rootClass field,
	 * and later calls reuse it. The dispatcher's result is cast to Record.
	 */
	public static Record fromScanner(final XMLScanner s,final Dispatcher d) throws UnmarshalException {
		if(DispatcherFactory.mode == 0) {
			if(Record.rootClass == null) {
				Record.rootClass = Record.loadClass(Record.names[11]);
			}
		}
		return (Record)d.unmarshal(s,Record.rootClass);
	}

	/**
	 * In mode 0 all four fields are compared with null treated as a value, so two empty records
	 * are equal. Label uses the raw field, so an unset label differs from one explicitly set to
	 * defaultLabel.
	 */
	public boolean equals(final Object o) {
		final boolean defaultMode = DispatcherFactory.mode == 0;
		if(defaultMode) {
			if(this == o) return true;
			if(!(o instanceof Record)) return false;
		}
		Record other = (Record)o;
		if(defaultMode) {
			if(this.label != null) {
				if(other.label == null) return false;
				if(!this.label.equals(other.label)) return false;
			} else if(other.label != null) return false;
			if(this.source != null) {
				if(other.source == null) return false;
				if(!this.source.equals(other.source)) return false;
			} else if(other.source != null) return false;
			if(this.target != null) {
				if(other.target == null) return false;
				if(!this.target.equals(other.target)) return false;
			} else if(other.target != null) return false;
			if(this.group != null) {
				if(other.group == null) return false;
				if(!this.group.equals(other.group)) return false;
			} else if(other.group != null) return false;
			return true;
		}
		return this.label == null;
	}

	/**
	 * Folds the four fields with multiplier 127, counting null as 0, which matches equals in mode
	 * 0. For example, with only source "a" set, h goes 0, 97, 12319, 1564513.
	 */
	public int hashCode() {
		final boolean defaultMode = DispatcherFactory.mode == 0;
		int h = 0;
		if(defaultMode) {
			h = 127 * h + (this.label == null ? 0 : this.label.hashCode());
			h = 127 * h + (this.source == null ? 0 : this.source.hashCode());
			h = 127 * h + (this.target == null ? 0 : this.target.hashCode());
			h = 127 * h + (this.group == null ? 0 : this.group.hashCode());

		} else {
			h = 127 * h + this.label.hashCode();
			h = 127 * h + this.source.hashCode();
			h = 127 * h + this.target.hashCode();
			h = 127 * h + this.group.hashCode();

		}
		return h;
	}

	/**
	 * Uses getLabel, so an unset label prints as defaultLabel. Each non-null field after it gets
	 * its own prefix from names, and names[6] closes the text.
	 */
	public String toString() {
		final boolean defaultMode = DispatcherFactory.mode == 0;
		StringBuffer b = new StringBuffer(Record.names[9]);
		b.append(Record.names[5]);
		b.append(this.getLabel().toString());
		if(defaultMode) {
			if(this.source != null) {
				b.append(Record.names[7]);
				b.append(this.source.toString());
			}
			if(this.target != null) {
				b.append(Record.names[10]);
				b.append(this.target.toString());
			}
			if(this.group != null) {
				b.append(Record.names[8]);
				b.append(this.group.toString());
			}
			b.append(Record.names[6]);
			return b.toString();
		}
		return this.source;
	}

	public static Dispatcher defaultDispatcher() {
		return DispatcherFactory.getDispatcher();
	}

	static Class rootClass;

	/**
	 * Turns the checked ClassNotFoundException into an error, so fromScanner need not declare it.
	 */
	static Class loadClass(final String c) {
		try {
			return Class.forName(c);
		} catch(final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * By use: 0 to 3 are the attribute names for label, source, group and target, 4 is the element
	 * name, 5 to 10 are toString text and 11 is the class name to load.
	 */
	private static String[] names = {
		Record.decodeString(Record.toChars("")),
		Record.decodeString(Record.toChars("")),
		Record.decodeString(Record.toChars("")),
		Record.decodeString(Record.toChars("")),
		Record.decodeString(Record.toChars("")),
		Record.decodeString(Record.toChars("")),
		Record.decodeString(Record.toChars("")), Record.decodeString(Record.toChars("")),
		Record.decodeString(Record.toChars("")),
		Record.decodeString(Record.toChars("")),
		Record.decodeString(Record.toChars("")),
		Record.decodeString(Record.toChars(""))
		};

	/* first step of decoding an encoded string constant */
	private static char[] toChars(String s) {
		// An array whose length is not exactly 1 is returned unchanged. A single character is
		// XORed with 'G' first.
		char[] c = s.toCharArray();
		int length;
		do {
			length = c.length;
			if(length != 1) return c;
		} while(length == 0);
		c[0] = (char)(c[0] ^ 'G');
		return c;
	}

	/* xors every character with a five-value rotating key */
	private static String decodeString(final char[] c) {
		// Works in place. For example, index 7 gives 7 % 5 = 2 and so key 1. Interning makes equal
		// results share one instance.
		int index = 0;
		while(index < c.length) {
			int key = 0;
			switch(index % 5) {
			case 0: 
				key = 8;
				break;
			case 1: 
				key = 46;
				break;
			case 2: 
				key = 1;
				break;
			case 3: 
				key = 59;
				break;
			default: 
				key = 71;
				break;
			}
			c[index] = (char)(c[index] ^ key);
			index++;
		}
		return new String(c).intern();
	}
}
