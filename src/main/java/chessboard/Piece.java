package chessboard;

import app.chess.Asset;
import app.managers.Assets;
import o2.b_2;
import w1.m_2;

/**
 * Piece
 *
 * Represents a single chess piece on the board.
 *
 * Holds its type, square, sprite image and highlight state.
 */
public class Piece extends b_2 {

	public m_2 image;
	public boolean highlighted;
	public int pieceType;
	public boolean hasMoved;
	public int square;


	public Piece(int pieceType, int theme) {
		init();
		setType(pieceType,theme);
		hasMoved=false;
	}

	public void init() {
	}

	public int getSquare() {
		return square;
	}

	public int getPieceType() {
		return pieceType;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setSquare(int square){
		this.square=square;
	}
	public void onSquareChanged(int newSquare) {
	}

	/**
	 * Codes 1 to 6 are white king, queen, rook, bishop, knight and pawn, and 7 to 12 are the same
	 * pieces in black. Each image name ends with the theme number.
	 */
	public void setType(int type, int theme) {
		this.pieceType = type;
		Asset img = null;
		switch (type) {
			case 4:
				img = Asset.valueOf("WHITE_BISHOP_"+theme);
				break;
			case 1:
				img = Asset.valueOf("WHITE_KING_"+theme);
				break;
			case 5:
				img = Asset.valueOf("WHITE_KNIGHT_"+theme);
				break;
			case 6:
				img = Asset.valueOf("WHITE_PAWN_"+theme);
				break;
			case 2:
				img = Asset.valueOf("WHITE_QUEEN_"+theme);
				break;
			case 3:
				img = Asset.valueOf("WHITE_ROOK_"+theme);
				break;

			case 10:
				img = Asset.valueOf("BLACK_BISHOP_"+theme);
				break;
			case 7:
				img = Asset.valueOf("BLACK_KING_"+theme);
				break;
			case 11:
				img = Asset.valueOf("BLACK_KNIGHT_"+theme);
				break;
			case 12:
				img = Asset.valueOf("BLACK_PAWN_"+theme);
				break;
			case 8:
				img = Asset.valueOf("BLACK_QUEEN_"+theme);
				break;
			case 9:
				img = Asset.valueOf("BLACK_ROOK_"+theme);
				break;
		}
		// For an unknown code such as 0, pieceType still changes, but the image and size keep
		// their previous values.
		if(img!=null) {
			image = Assets.getInstance().getTexture(img);
			r0(image.O(), image.K());
		}
	}

	// set square highlighting
	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	@Override
	public void s(x1.a_2 batch, float parentAlpha) {
		w1.b_2 color = w();
		batch.d0(color.a, color.b, color.c, color.d * parentAlpha);

		m_2 sprite = image;
		batch.y(
				sprite,
				J(),
				L(),
				A(), B(),
				I(), y(),
				E(), F(),
				D(),
				0, 0,
				(int) sprite.O(), sprite.K(),
				false, false);

		// A highlighted piece is drawn a second time over the first pass.
		if (highlighted) {
			batch.i();
			batch.X(null);
			batch.b0();
			batch.y(
					sprite,
					J(),
					L(),
					A(), B(),
					I(), y(),
					E(), F(),
					D(),
					0, 0,
					(int) sprite.O(), sprite.K(),
					false, false);
		}
	}
}
