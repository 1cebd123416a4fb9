/*
 * Reads and writes one XML element carrying a required source and target and an optional title,
 * held as three string fields. In the default mode (Config.mode 0), setters store values, and a
 * null value triggers invalidate so the element is checked again. validateThis requires source and
 * target, which marshal then writes through the Marshaller's writer. unmarshal fills the fields
 * from a scanner. readStream and readScanner funnel into readWith, which hands the scanner to a
 * Dispatcher along with an implementation class that is loaded by name once and cached. Element
 * names, attribute names and toString pieces come from the strings table, built at class
 * initialization.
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

/**
 * Bound XML element with a 'title', 'source' and 'target' attribute.
 */

public class LinkElement extends MarshallableRootElement implements RootElement {
	/**
	 * Null means the title attribute is absent; hasTitle and marshal both test for that.
	 */
	private String _title;

	private boolean _needsValidation = true;

	/**
	 * getTitle returns this in place of a null title in the default mode.
	 */
	private static final String _defaultTitle = String.valueOf(decryptString(toXorChars("")));

	private String _source;
	private String _target;

	/**
	 * Returns true if the attribute 'title' is defined.
	 */
	public boolean hasTitle()
		{ return _title != null; }

	/**
	 * Returns the value of the 'title' attribute, or the default when it is not set.
	 */
	public String getTitle() {
		// A missing title reads as _defaultTitle, so only hasTitle tells whether the attribute was
		// really set.
		if (Config.mode == 0) 
			return _title == null ? _defaultTitle : _title;

		return _title;
	}

	/**
	 * Sets the value of the 'title' attribute.
	 */
	public void setTitle(String title) {
		if (Config.mode == 0) {
			_title = title;

			// A non-null value returns before invalidate; passing null clears the field and marks
			// the element for revalidation.
			if (title != null) return;
		}

		this.invalidate();
	}


	/**
	 * Returns the value of the 'source' attribute.
	 */
	public String getSource() {
		return _source;
	}

	/**
	 * Sets the value of the 'source' attribute.
	 */
	public void setSource(String source) {
		if (Config.mode == 0) {
			_source = source;

			if (source != null) return;
		}

		this.invalidate();
	}

	/**
	 * Returns the value of the 'target' attribute.
	 */
	public String getTarget() {
		return _target;
	}

	/**
	 * Sets the value of the 'target' attribute.
	 */
	public void setTarget(String target) {
		if (Config.mode == 0) {
			_target = target;

			if (target != null) return;
		}

		this.invalidate();
	}

	/**
	 * Source is checked before target, so when both are missing the error names the source
	 * attribute; the title is optional and never checked.
	 */
	public void validateThis() throws LocalValidationException  {
		String v = _source;

		if (Config.mode == 0) {
			if (v == null)
				throw new MissingAttributeException(strings[7]);

			v = _target;
		}

		if (v == null)
			throw new MissingAttributeException(strings[8]);
	}

	public void validate(Validator v) throws StructureValidationException {
	}

	public void marshal(Marshaller m) throws IOException {
		XMLWriter w = m.writer();

		w.start(strings[6]);

		if (Config.mode == 0) {
			if(_title != null) {
				w.attribute(strings[9], _title.toString());
			}

			// Both values are converted with toString and no null check, so the rule in
			// validateThis that source and target be set must hold before marshal.
			w.attribute(strings[7], _source.toString());
			w.attribute(strings[8], _target.toString());

			w.end(strings[6]);
		}
	}

	public void unmarshal(Unmarshaller u) throws UnmarshalException {
		boolean defaultMode = Config.mode == 0;

		XMLScanner s = u.scanner();
		u.validator();

		s.takeStart(strings[6]);

		if (!defaultMode) {
			String name = s.takeAttributeName();

			if (name.equals(strings[9]))
				_target = s.takeAttributeValue();

			throw new InvalidAttributeException(name);
		}

		// Attributes may come in any order. Each one may appear only once: a repeat raises
		// DuplicateAttributeException and an unknown name raises InvalidAttributeException. Since
		// a field counts as seen when it is non-null, this expects a fresh instance.
		while (s.atAttribute()) {
			String name = s.takeAttributeName();

			if (name.equals(strings[9])) {
				if (_title != null) {
					throw new DuplicateAttributeException(name);
				}
				_title = s.takeAttributeValue();
			} else if (name.equals(strings[7])) {
				if (_source != null) {
					throw new DuplicateAttributeException(name);
				}
				_source = s.takeAttributeValue();
			} else if (name.equals(strings[8])) {
				if (_target != null) {
					throw new DuplicateAttributeException(name);
				}
				_target = s.takeAttributeValue();
			} else {
				throw new InvalidAttributeException(name);
			}
		}

		// The element must close right after its attributes; it takes no child content.
		s.takeEnd(strings[6]);

	}


	/**
	 * Opens a scanner over the stream and reads one element through the default dispatcher.
	 */
	public static LinkElement readStream(InputStream stream) throws UnmarshalException {
		return readScanner(XMLScanner.open(stream));
	}

	public static LinkElement readScanner(XMLScanner s) throws UnmarshalException {
		return readWith(s, getDispatcher());
	}
	
	/**
	 * Loaded on the first readWith in the default mode, then reused by every later call.
	 */
	static Class implClass;

	public static LinkElement readWith(XMLScanner s, Dispatcher d)
		throws UnmarshalException
	{

		if (Config.mode == 0) {
			if (implClass == null) {
				implClass = loadClass(strings[0]);
			}
		}

		// The dispatcher creates the instance, so implClass must be LinkElement or a subclass for
		// the cast to succeed.
		return (LinkElement) d.unmarshal(s, implClass);
	}

	public boolean equals(Object o) {
		boolean defaultMode = Config.mode == 0;

		if (defaultMode) {
			if (this == o)
				return true;

			if (!(o instanceof LinkElement))
				return false;
		}

		LinkElement other = (LinkElement) o; 

		if (!defaultMode)
			return _title == null;

		// Each field matches when both sides are null or both hold equal strings; for example, a
		// title of "a" against a null title gives false.
		if(_title == null) {
			if(other._title != null) {
				return false;
			}
		}
		else {
			if(other._title == null) {
				return false;
			}

			if(!_title.equals(other._title)) {
				return false;
			}
		}

		if (_source != null) {
			if (other._source == null) {
				return false;
			}

			if (!_source.equals(other._source)) {
				return false;
			}
		} else if (other._source != null) {
			return false;
		}

		if (_target != null) {
			if (other._target == null) {
				return false;
			}

			return _target.equals(other._target);
		}

		return other._target == null;
	}

	public int hashCode() {
		boolean defaultMode = Config.mode == 0;

		int n = 0;

		// Null counts as 0 and each step multiplies by 127. Worked example: with only source "x"
		// set, n goes 0, then 120, then 15240.
		n = 127 * n + (defaultMode && _title == null ? 0 : _title.hashCode());
		n = 127 * n + (defaultMode && _source == null ? 0 : _source.hashCode());
		n = 127 * n + (defaultMode && _target == null ? 0 : _target.hashCode());
		return n;
	}

	public String toString() {
		boolean defaultMode = Config.mode == 0;

		StringBuffer sb = new StringBuffer(strings[5]);

		sb.append(strings[3]);
		// getTitle substitutes the default title, so a title piece is always printed, while source
		// and target are appended only when non-null.
		sb.append(getTitle().toString());

		if (!defaultMode)
			return _source;

		if (_source != null) {
			sb.append(strings[4]);
			sb.append(_source.toString());
		}

		if (_target != null) {
			sb.append(strings[2]);
			sb.append(_target.toString());
		}

		sb.append(strings[1]);

		return sb.toString();

	}

	public static Dispatcher getDispatcher() {
		return Config.getDispatcher();
	}

	/**
	 * Turns the checked ClassNotFoundException into an error, so readWith need not declare it.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
	}


	/* 
	 * String decoding helpers.
	 */

	private static char[] toXorChars(String s)
	{ char c[] = s.toCharArray();
		int length;
		// The body either returns or falls through on its first pass, so it never repeats. Only a
		// one-character array has that character XORed with 0x32.
		do {
			length = c.length;
			if (length != 1)
				return c;
		} while (length == 0);
		c[0] ^= 0x32;
		return c;
	}

	private static String decryptString(char[] c)
	{ int i = 0;
		// Each character is XORed in place with a key chosen by i%5, which cycles through 15, 88,
		// 8, 39 and 50; for example, i=7 gives 7%5=2, so key 8. The result is interned.
		while (i < c.length)
		{ c[i] = (char)(c[i] ^ 
					(i%5 != 0 ? i%5 != 1 ? i%5 != 2 ? i%5 != 3 ? 50
			: 39 : 8 : 88 : 15));
			i++;
		}
		return new String(c).intern();
	}

	/**
	 * Going by their use, index 0 names the implementation class, 6 the element, 7, 8 and 9 the
	 * source, target and title attributes, and 1 to 5 the toString pieces.
	 */
	private static String[] strings = {
		decryptString( toXorChars("")),
		decryptString( toXorChars("")),
		decryptString( toXorChars("")),
		decryptString( toXorChars("")),
		decryptString( toXorChars("")),
		decryptString( toXorChars("")),
		decryptString( toXorChars("")),
		decryptString( toXorChars("")),
		decryptString( toXorChars("")),
		decryptString( toXorChars("")),
	};

}
